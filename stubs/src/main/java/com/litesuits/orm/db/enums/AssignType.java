// Stand-in for the litesuits library, written for this project.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The application sets the key before saving. */
    BY_MYSELF
}
