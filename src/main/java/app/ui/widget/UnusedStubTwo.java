/*
 * Declares an empty public class with no members.
 */
package app.ui.widget;

public class UnusedStubTwo
{
}
