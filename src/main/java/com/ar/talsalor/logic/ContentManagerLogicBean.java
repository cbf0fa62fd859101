package com.ar.talsalor.logic;

import com.ar.common.model.Question;
import com.ar.common.model.User;
import com.ar.common.model.UserDb;

/**
 * Creates and loads the content items of the question bank for one user.
 */
public class ContentManagerLogicBean {

    private UserDb m_database;
    private User m_user;

    public ContentManagerLogicBean( UserDb database, User user ) {
        m_database = database;
        m_user = user;
    }

    public User getUser() {
        return m_user;
    }

    /**
     * Returns a new, unsaved item of this type ("question"), or null for another type. Only
     * authors (group 1) and editors in chief (group 3) may create.
     */
    public Object createContentItem( String type ) throws LcmsPermissionException {
        if ( ( ! m_user.isInGroup( 1 ) ) && ( ! m_user.isInGroup( 3 ) ) )
            throw new LcmsPermissionException( m_user.getEmail() + " may not create a " + type );
        return "question".equals( type ) ? new Question() : null;
    }
}
