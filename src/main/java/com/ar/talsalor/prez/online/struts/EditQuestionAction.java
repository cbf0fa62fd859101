package com.ar.talsalor.prez.online.struts;

import com.ar.common.model.AimrReading;
import com.ar.common.model.Question;
import com.ar.common.prez.online.utilities.LabelValueBean;
import com.ar.talsalor.logic.ContentManagerLogicBean;
import com.ar.talsalor.logic.LcmsPermissionException;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Prepares a question for the edit form. It creates a new question, or takes the session's
 * "content_item" for "edit" or "prototype". It copies that question into the QuestionForm and
 * publishes the per-level reading menus under the _current keys.
 */
public final class EditQuestionAction extends Action {
    private static Log m_log = LogFactory.getLog( "com.ar.talsalor.prez.online.struts.EditQuestionAction" );

    /**
     * An action value other than create, edit or prototype leaves question null, so the request
     * forwards to "failure". The other exits are "logon" (no logic bean), "cancel" and "success".
     */
    public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws IOException, ServletException {
        Question question = null;

        // Extract attributes we will need
        HttpSession session = request.getSession();
        ActionErrors errors = new ActionErrors();
        String action = request.getParameter( "action" );
        // A request without an action parameter is handled as a create.
        if (action == null) action = "create";

        // vars to handle aimr readings
        ArrayList level_1_current = (ArrayList)session.getAttribute( "level_1_aimr_readings_assignable" );
        // These lists are the ones LcmsLogonAction stores per level. An edit prepends to copies
        // of them, so they stay as stored; the lists are later stored under the _current keys.
        ArrayList level_2_current = (ArrayList)session.getAttribute( "level_2_aimr_readings_assignable" );
        ArrayList level_3_current = (ArrayList)session.getAttribute( "level_3_aimr_readings_assignable" );
        ArrayList level_4_current = (ArrayList)session.getAttribute( "level_4_aimr_readings_assignable" );
        ArrayList level_5_current = (ArrayList)session.getAttribute( "level_5_aimr_readings_assignable" );
        ArrayList level_6_current = (ArrayList)session.getAttribute( "level_6_aimr_readings_assignable" );
        ArrayList level_7_current = (ArrayList)session.getAttribute( "level_7_aimr_readings_assignable" );
        ArrayList level_8_current = (ArrayList)session.getAttribute( "level_8_aimr_readings_assignable" );
        ArrayList level_9_current = (ArrayList)session.getAttribute( "level_9_aimr_readings_assignable" );
        ArrayList level_10_current = (ArrayList)session.getAttribute( "level_10_aimr_readings_assignable" );

        // Create or acquire the bean instance
        if (form == null) {
            // A form is built only when Struts supplied none. It is stored in the mapping's scope
            // under mapping.getAttribute() so the view can find it.
            form = new QuestionForm();
            if ("request".equals(mapping.getScope()))
                request.setAttribute(mapping.getAttribute(), form);
            else
                session.setAttribute(mapping.getAttribute(), form);
        }
        QuestionForm qForm = (QuestionForm)form;

        // We can proceed if the user bean is still in the session
        ContentManagerLogicBean cmLB = (ContentManagerLogicBean)session.getAttribute("contentManagerLogicBean");
        // LcmsLogonAction stores this bean only for group 1 or group 3 users, so its absence means
        // that logon step was not completed.
        if (cmLB == null)
            return (mapping.findForward("logon"));

        // Was this transaction cancelled?
        if (isCancelled(request)) {
            if (m_log.isDebugEnabled()) {
                m_log.debug(" Transaction '" + action
                  + "' was cancelled");
            }
            // Removing the form bean and the "question" attribute keeps a later request from
            // reusing the cancelled state.
            if (mapping.getAttribute() != null)
                session.removeAttribute(mapping.getAttribute());
            session.removeAttribute("question");
            return (mapping.findForward("cancel"));
        }

        if (m_log.isDebugEnabled()) {
            m_log.debug("Performing " + action + " action");
        }

        // Based on the action, create a new question or acquire
        // the one in the session for editing
        if (action.equals("create")) {

            // Create a new question
            try {
                // A permission failure forwards to "failure" instead of throwing, so nothing is
                // stored in the session for this request.
                question = (Question)cmLB.createContentItem("question");
            }
            catch (LcmsPermissionException lpE) {
                // users that cannot create are not authorized for operation which is a failure
                m_log.error("User not authorized to create content item: " + lpE.getMessage()); 
                return (mapping.findForward("failure"));
            }
            if (m_log.isDebugEnabled()) m_log.debug("New question created");
        }
        else if (action.equals("edit")) {
            // This relies on an earlier request having put "content_item" in the session. If it is
            // absent, question stays null and the check below forwards to "failure".
            question = (Question)session.getAttribute("content_item");
            m_log.debug( " Existing question retrieved for editing ");

            // create items for aimr reading menus
            if (question != null){
                // Copies, so the prepends below leave the session's "assignable" lists as stored
                level_1_current = new ArrayList(level_1_current);
                level_2_current = new ArrayList(level_2_current);
                level_3_current = new ArrayList(level_3_current);
                level_4_current = new ArrayList(level_4_current);
                level_5_current = new ArrayList(level_5_current);
                level_6_current = new ArrayList(level_6_current);
                level_7_current = new ArrayList(level_7_current);
                level_8_current = new ArrayList(level_8_current);
                level_9_current = new ArrayList(level_9_current);
                level_10_current = new ArrayList(level_10_current);
                StringBuffer label = null;
                AimrReading currentReading; 

                // check for level 1
                if(question.getLevel1AimrReadingId() != 0 ){

                    // add reading to beginning of reading list
                    currentReading = question.getLevel1AimrReading();
                    // The label is "session:reading, name". For example, study session number 3,
                    // reading number 12 and name Ethics give "3:12, Ethics". The value is the
                    // reading id as a string, such as "451".
                    label = new StringBuffer(String.valueOf(currentReading.getAimrStudySession().getAimrNumber()));
                    label.append(":");
                    label.append(currentReading.getAimrNumber());
                    label.append(", ");
                    label.append(currentReading.getAimrName());
                    // Inserting at index 0 puts the question's own reading first in that level's
                    // list.
                    level_1_current.add(0, (new LabelValueBean(label.toString(), (new Integer(currentReading.getId()).toString())) ));
                   
                }

                // check for level 2
                if(question.getLevel2AimrReadingId() != 0 ){
                    
                    // add reading to beginning of reading list
                    currentReading = question.getLevel2AimrReading();
                    label = new StringBuffer(String.valueOf(currentReading.getAimrStudySession().getAimrNumber()));
                    label.append(":");
                    label.append(currentReading.getAimrNumber());
                    label.append(", ");
                    label.append(currentReading.getAimrName());
                    level_2_current.add(0, (new LabelValueBean(label.toString(), (new Integer(currentReading.getId()).toString())) ));
                }

                // check for level 3
                if(question.getLevel3AimrReadingId() != 0 ){
                    
                    // add reading to beginning of reading list
                    currentReading = question.getLevel3AimrReading();
                    label = new StringBuffer(String.valueOf(currentReading.getAimrStudySession().getAimrNumber()));
                    label.append(":");
                    label.append(currentReading.getAimrNumber());
                    label.append(", ");
                    label.append(currentReading.getAimrName());
                    level_3_current.add(0, (new LabelValueBean(label.toString(), (new Integer(currentReading.getId()).toString())) ));
                }

                // check for level 4
                if(question.getLevel4AimrReadingId() != 0 ){
                    
                    // add reading to beginning of reading list
                    currentReading = question.getLevel4AimrReading();
                    label = new StringBuffer(String.valueOf(currentReading.getAimrStudySession().getAimrNumber()));
                    label.append(":");
                    label.append(currentReading.getAimrNumber());
                    label.append(", ");
                    label.append(currentReading.getAimrName());
                    level_4_current.add(0, (new LabelValueBean(label.toString(), (new Integer(currentReading.getId()).toString())) ));
                }

                // check for level 5
                if(question.getLevel5AimrReadingId() != 0 ){
                    
                    // add reading to beginning of reading list
                    currentReading = question.getLevel5AimrReading();
                    label = new StringBuffer(String.valueOf(currentReading.getAimrStudySession().getAimrNumber()));
                    label.append(":");
                    label.append(currentReading.getAimrNumber());
                    label.append(", ");
                    label.append(currentReading.getAimrName());
                    level_5_current.add(0, (new LabelValueBean(label.toString(), (new Integer(currentReading.getId()).toString())) ));
                }

                // check for level 6
                if(question.getLevel6AimrReadingId() != 0 ){
                    
                    // add reading to beginning of reading list
                    currentReading = question.getLevel6AimrReading();
                    label = new StringBuffer(String.valueOf(currentReading.getAimrStudySession().getAimrNumber()));
                    label.append(":");
                    label.append(currentReading.getAimrNumber());
                    label.append(", ");
                    label.append(currentReading.getAimrName());
                    level_6_current.add(0, (new LabelValueBean(label.toString(), (new Integer(currentReading.getId()).toString())) ));
                }

                // check for level 7
                if(question.getLevel7AimrReadingId() != 0 ){
                    
                    // add reading to beginning of reading list
                    currentReading = question.getLevel7AimrReading();
                    label = new StringBuffer(String.valueOf(currentReading.getAimrStudySession().getAimrNumber()));
                    label.append(":");
                    label.append(currentReading.getAimrNumber());
                    label.append(", ");
                    label.append(currentReading.getAimrName());
                    level_7_current.add(0, (new LabelValueBean(label.toString(), (new Integer(currentReading.getId()).toString())) ));
                }

                // check for level 8
                if(question.getLevel8AimrReadingId() != 0 ){
                    
                    // add reading to beginning of reading list
                    currentReading = question.getLevel8AimrReading();
                    label = new StringBuffer(String.valueOf(currentReading.getAimrStudySession().getAimrNumber()));
                    label.append(":");
                    label.append(currentReading.getAimrNumber());
                    label.append(", ");
                    label.append(currentReading.getAimrName());
                    level_8_current.add(0, (new LabelValueBean(label.toString(), (new Integer(currentReading.getId()).toString())) ));
                }

                // check for level 9
                if(question.getLevel9AimrReadingId() != 0 ){
                    
                    // add reading to beginning of reading list
                    currentReading = question.getLevel9AimrReading();
                    label = new StringBuffer(String.valueOf(currentReading.getAimrStudySession().getAimrNumber()));
                    label.append(":");
                    label.append(currentReading.getAimrNumber());
                    label.append(", ");
                    label.append(currentReading.getAimrName());
                    level_9_current.add(0, (new LabelValueBean(label.toString(), (new Integer(currentReading.getId()).toString())) ));
                }

                // check for level 10
                if(question.getLevel10AimrReadingId() != 0 ){
                    
                    // add reading to beginning of reading list
                    currentReading = question.getLevel10AimrReading();
                    label = new StringBuffer(String.valueOf(currentReading.getAimrStudySession().getAimrNumber()));
                    label.append(":");
                    label.append(currentReading.getAimrNumber());
                    label.append(", ");
                    label.append(currentReading.getAimrName());
                    level_10_current.add(0, (new LabelValueBean(label.toString(), (new Integer(currentReading.getId()).toString())) ));
                }
            }    
        }
        else if (action.equals("prototype")) {
            // Attempting to morph prototype into something real

            // get a reference to the question we want
            question = (Question)session.getAttribute("content_item");
        }

        // Validate the question acquisition
        if (question == null) {
            // This catches an unknown action value as well as a missing "content_item".
            m_log.error("No such question found.");
            return (mapping.findForward("failure"));
        }

        // Remove possible case if linking from case collect arrange editor
        session.setAttribute("question", question);
        // "question" is set before the copy below. If the copy fails, it stays in the session even
        // though the request forwards to "failure".
        session.removeAttribute( "case" );
        session.removeAttribute( "term" );

        // copy values from the question instance to the form bean's
        // fields if this transaction is supposed to perform a "start edit" operation
        // that would move from a read-only preview form to the editing form.
        // For now a prototype question is a valid instance.

        try {
            
            // Readable question properties are copied onto the form properties with the same
            // names. Any exception from the copy ends the request at "failure".
            PropertyUtils.copyProperties( qForm, question );
            // Setting the action to "save" makes the form's next submit save the question rather
            // than create or edit it again.
            qForm.setAction( "save" );
        }
        catch (Exception bE) {
            
            m_log.error("Could not copy properties between beans: " + bE.getMessage());
            return (mapping.findForward("failure"));
        }

        // add AIMR reading current arraylists to the session
        session.setAttribute("level_1_aimr_readings_current", level_1_current);
        // All ten levels are published even on create or prototype, where nothing was prepended,
        // so the form always reads its menus from the _current keys.
        session.setAttribute("level_2_aimr_readings_current", level_2_current);
        session.setAttribute("level_3_aimr_readings_current", level_3_current);
        session.setAttribute("level_4_aimr_readings_current", level_4_current);
        session.setAttribute("level_5_aimr_readings_current", level_5_current);
        session.setAttribute("level_6_aimr_readings_current", level_6_current);
        session.setAttribute("level_7_aimr_readings_current", level_7_current);
        session.setAttribute("level_8_aimr_readings_current", level_8_current);
        session.setAttribute("level_9_aimr_readings_current", level_9_current);
        session.setAttribute("level_10_aimr_readings_current", level_10_current);
        

        // Report any errors back to the input page
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return (new ActionForward(mapping.getInput()));
        }

        // Forward to the next page
        saveToken(request);
        return (mapping.findForward("success"));
    }
}
