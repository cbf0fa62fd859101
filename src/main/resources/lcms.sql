-- Schema and sample data of the LCMS database, run by UserDbPlugIn when the application starts.
-- Groups: 1 author, 2 system administrator, 3 editor in chief.
CREATE TABLE users ( id INT PRIMARY KEY, email VARCHAR( 100 ) NOT NULL UNIQUE,
                     password VARCHAR( 100 ) NOT NULL, prep_type VARCHAR( 50 ) );
CREATE TABLE user_groups ( user_id INT NOT NULL REFERENCES users( id ), group_id INT NOT NULL );
-- A study session belongs to one level; its readings are that level's readings.
CREATE TABLE aimr_study_sessions ( id INT PRIMARY KEY, level INT NOT NULL, aimr_number INT NOT NULL );
CREATE TABLE aimr_readings ( id INT PRIMARY KEY,
                             aimr_study_session_id INT NOT NULL REFERENCES aimr_study_sessions( id ),
                             aimr_number INT NOT NULL, aimr_name VARCHAR( 200 ) NOT NULL );
CREATE TABLE questions ( id INT PRIMARY KEY );
-- A question has at most one reading on each level, the level being that of the reading.
CREATE TABLE question_readings ( question_id INT NOT NULL REFERENCES questions( id ),
                                 aimr_reading_id INT NOT NULL REFERENCES aimr_readings( id ) );
CREATE TABLE content_actions ( id INT PRIMARY KEY, name VARCHAR( 100 ) NOT NULL );
CREATE TABLE status_types ( id INT PRIMARY KEY, name VARCHAR( 100 ) NOT NULL );

INSERT INTO users VALUES ( 1, 'author@example.com', 'author', 'online' ),
                         ( 2, 'chief@example.com', 'chief', 'classroom' ),
                         ( 3, 'admin@example.com', 'admin', NULL ),
                         ( 4, 'guest@example.com', 'guest', NULL );
INSERT INTO user_groups VALUES ( 1, 1 ), ( 2, 3 ), ( 3, 2 );
INSERT INTO aimr_study_sessions VALUES ( 1, 1, 1 ), ( 2, 1, 2 ), ( 3, 2, 3 );
INSERT INTO aimr_readings VALUES ( 11, 1, 1, 'Ethics' ), ( 12, 1, 2, 'Standards of Practice' ),
                                 ( 13, 2, 3, 'Quantitative Methods' ), ( 21, 3, 4, 'Asset Valuation' ),
                                 ( 22, 3, 5, 'Portfolio Management' );
INSERT INTO questions VALUES ( 100 ), ( 101 );
INSERT INTO question_readings VALUES ( 100, 11 ), ( 100, 21 ), ( 101, 13 );
INSERT INTO content_actions VALUES ( 1, 'assign' ), ( 2, 'review' ), ( 3, 'publish' );
INSERT INTO status_types VALUES ( 1, 'draft' ), ( 2, 'in review' ), ( 3, 'approved' );
