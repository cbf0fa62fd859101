package com.ar.common.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A user of the LCMS, with the ids of the groups it belongs to: 1 author, 2 system
 * administrator, 3 editor in chief.
 */
public class User implements Serializable {

    private int m_id;
    private String m_email;
    private ArrayList m_groups = new ArrayList();

    public User( int id, String email ) {
        m_id = id;
        m_email = email;
    }

    public int getId() {
        return m_id;
    }

    public String getEmail() {
        return m_email;
    }

    public void addGroup( int group ) {
        m_groups.add( new Integer( group ) );
    }

    public boolean isInGroup( int group ) {
        return m_groups.contains( new Integer( group ) );
    }
}
