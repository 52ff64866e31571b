/*
 * Pairs a reason text with a checked flag; the text is fixed at construction, and afterwards only
 * the flag changes, through setChecked.
 */
package com.weldatra.green.entity;

/**
 * One choosable reason in a cancel dialog.
 */
public class CancelCollect {
    private String content;
    private boolean checked;

    public CancelCollect(String content, boolean checked) {
        this.content = content;
        this.checked = checked;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
