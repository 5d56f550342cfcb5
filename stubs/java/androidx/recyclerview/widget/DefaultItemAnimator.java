// Stand-in for the support DefaultItemAnimator: held by the list stand-in, animates nothing.
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
}
