package com.ar.talsalor.logic;

/**
 * Thrown when the user may not perform an LCMS operation.
 */
public class LcmsPermissionException extends Exception {

    public LcmsPermissionException( String message ) {
        super( message );
    }
}
