/*
 * Struts calls init once when the module starts and destroy when it stops. init opens a UserDb on
 * m_url, runs lcms.sql through it and then publishes it. destroy withdraws the published attribute
 * and closes the connection.
 */
package com.ar.talsalor.prez.online.struts;

import com.ar.common.model.UserDb;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

/**
 * Opens the user database at the JDBC URL set in struts-config.xml, runs the schema and sample
 * data script lcms.sql on it and stores it in the servlet context as "database".
 */
public final class UserDbPlugIn implements PlugIn {

    private static Log m_log = LogFactory.getLog( "com.ar.talsalor.prez.online.struts.UserDbPlugIn" );

    /**
     * Used when struts-config.xml sets no url property. An H2 in-memory database lasts only while
     * UserDb holds its connection open.
     */
    private String m_url = "jdbc:h2:mem:lcms";
    private ActionServlet m_servlet;
    private UserDb m_database;

    public void setUrl( String url ) {
        m_url = url;
    }

    public void init( ActionServlet servlet, ModuleConfig config ) throws ServletException {
        m_servlet = servlet;
        try {
            m_database = new UserDb( m_url );
            // The script runs before the database is published, so no request can see it unfilled.
            // Any SQL failure stops init with a ServletException, and nothing is stored.
            PreparedStatement statement = m_database.prepare( "RUNSCRIPT FROM 'classpath:/lcms.sql'" );
            statement.execute();
            statement.close();
        }
        catch ( SQLException sE ) {
            m_log.error( "Could not open the user database " + m_url, sE );
            throw new ServletException( sE );
        }
        servlet.getServletContext().setAttribute( "database", m_database );
    }

    public void destroy() {
        // The attribute is removed before the close, so no later lookup gets a closed database.
        m_servlet.getServletContext().removeAttribute( "database" );
        try {
            m_database.close();
        }
        catch ( SQLException sE ) {
            m_log.error( "Could not close the user database", sE );
        }
    }
}
