/*
 * The result of a sign-in: a name, a gold amount and a status. Only the status can be changed
 * afterwards, through its setter.
 */
package com.app.model.protocol.bean;

public class SignInResultB {
    private String name;
    private int work_gold;
    private int work_status;

    public String getName() {
        return name;
    }

    public int getWork_gold() {
        return work_gold;
    }

    public int getWork_status() {
        return work_status;
    }

    public void setWork_status(int work_status) {
        this.work_status = work_status;
    }
}
