/*
 * Stands in for the styled-dialogs library's button listener (obfuscated c.a.a.a.a.i, not on Maven
 * Central): a(requestCode) on the positive button, a() on the negative button of a message dialog.
 */
package c.a.a.a.a;

public interface i {

    void a(int requestCode);

    void a();
}
