/*
 * Callback with two no-argument events, one when an option is selected and one for a right answer;
 * neither passes any data.
 */
package app.network;

public interface ActionListener {
    void onOptionSelected();

    void onRightAnswer();
}
