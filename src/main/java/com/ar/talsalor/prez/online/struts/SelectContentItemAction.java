/*
 * The ContentManagerLogicBean placed in the session at logon serves both as the logon check and as
 * the loader of the question. Once that bean is present, the action always forwards to "success",
 * whether or not a question loaded. The next action therefore has to check "content_item" itself.
 */
package com.ar.talsalor.prez.online.struts;

import com.ar.talsalor.logic.ContentManagerLogicBean;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Loads the question with the id parameter into the session as "content_item", or removes it
 * there when there is no such question, and forwards to EditQuestionAction, which reads the same
 * action parameter ("edit" or "prototype").
 */
public final class SelectContentItemAction extends Action {

    private static Log m_log = LogFactory.getLog( "com.ar.talsalor.prez.online.struts.SelectContentItemAction" );

    public ActionForward execute( ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response )
        throws IOException, ServletException {

        HttpSession session = request.getSession();
        ContentManagerLogicBean cmLB = ( ContentManagerLogicBean )session.getAttribute( "contentManagerLogicBean" );
        // No logic bean means the LCMS logon was never completed, so nothing is loaded.
        if ( cmLB == null )
            return ( mapping.findForward( "logon" ) );

        String id = request.getParameter( "id" );
        Object question = null;
        // Only 1 to 9 digits, after trimming, reach parseInt, so it cannot fail or overflow. Input
        // such as "x" or "1234567890" leaves question null without a database call.
        if ( id != null && id.trim().matches( "\\d{1,9}" ) )
            question = cmLB.getContentItem( "question", Integer.parseInt( id.trim() ) );
        if ( question == null ) {
            m_log.warn( "No question with id " + id );
            // Removing the old item keeps a previously selected question from being edited when
            // the new id does not load.
            session.removeAttribute( "content_item" );
        }
        else
            session.setAttribute( "content_item", question );
        return ( mapping.findForward( "success" ) );
    }
}
