package com.ar.talsalor.prez.online.struts;

import java.util.Iterator;
import java.util.List;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.util.LabelValueBean;
import org.junit.After;
import org.junit.Before;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * Runs requests through Struts' ActionServlet with the application's own web.xml,
 * struts-config.xml and user database plug-in, keeping one session across calls.
 */
public abstract class ActionServletTestBase {

    protected MockServletContext m_context;
    protected ActionServlet m_servlet;
    protected MockHttpSession m_session;
    protected MockHttpServletRequest m_request;

    @Before
    public void startServlet() throws Exception {
        m_context = new MockServletContext( "src/main/webapp", new FileSystemResourceLoader() );
        m_servlet = new ActionServlet();
        m_servlet.init( new MockServletConfig( m_context, "action" ) );
        m_session = new MockHttpSession( m_context );
    }

    @After
    public void stopServlet() {
        m_servlet.destroy();
    }

    /** Calls a .do path with these parameter names and values; returns the forwarded URL. */
    protected String call( String path, String... parameters ) throws Exception {
        m_request = new MockHttpServletRequest( m_context, "POST", path );
        m_request.setServletPath( path );
        m_request.setSession( m_session );
        for ( int i = 0; i < parameters.length; i += 2 )
            m_request.addParameter( parameters[ i ], parameters[ i + 1 ] );
        MockHttpServletResponse response = new MockHttpServletResponse();
        m_servlet.service( m_request, response );
        m_session = ( MockHttpSession )m_request.getSession();
        return response.getForwardedUrl();
    }

    /** Logs on through /logon.do and /lcmsLogon.do; returns where the second one forwards. */
    protected String logOn( String name ) throws Exception {
        call( "/logon.do", "email", name + "@example.com", "password", name );
        return call( "/lcmsLogon.do" );
    }

    /** The key of the first error saved by the last call, or null. */
    protected String errorKey() {
        ActionMessages errors = ( ActionMessages )m_request.getAttribute( Globals.ERROR_KEY );
        Iterator keys = errors == null ? null : errors.get();
        return keys == null || ! keys.hasNext() ? null : ( ( ActionMessage )keys.next() ).getKey();
    }

    /** The session's list under this key as "[label:value, ...]". */
    protected String labels( String key ) {
        StringBuffer text = new StringBuffer();
        for ( Object item : ( List )m_session.getAttribute( key ) ) {
            LabelValueBean bean = ( LabelValueBean )item;
            text.append( text.length() == 0 ? "" : ", " ).append( bean.getLabel() ).append( ":" ).append( bean.getValue() );
        }
        return "[" + text + "]";
    }
}
