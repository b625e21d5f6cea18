/*
 * Serializable base for forms, holding two page-navigation flags.
 */
package com.app.model.form;

import java.io.Serializable;

public class Form implements Serializable {

    public boolean closeCurrentPage;

    public boolean isOpenNewTask;

}
