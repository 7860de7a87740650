/*
 * Stands in for the list-chooser dialog library's listener (com.chooser.dialog.list.ui, obfuscated
 * there as c.a.a.a.a.j; not on Maven Central): told which item of a list dialog was picked.
 */
package com.chooser.dialog.list.ui;

public interface DialogItemClickListener {

    void onDialogItemSelected(int item, int requestCode);
}
