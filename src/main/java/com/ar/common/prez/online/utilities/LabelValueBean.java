package com.ar.common.prez.online.utilities;

/**
 * A label and value pair for the options of a menu.
 */
public class LabelValueBean extends org.apache.struts.util.LabelValueBean {

    public LabelValueBean( String label, String value ) {
        super( label, value );
    }
}
