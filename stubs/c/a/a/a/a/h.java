/*
 * Stands in for the styled-dialogs library's cancel listener (obfuscated c.a.a.a.a.h, not on Maven
 * Central): told when a message dialog is cancelled (back key or touch outside).
 */
package c.a.a.a.a;

public interface h {

    void b();
}
