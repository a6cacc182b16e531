// Replacement for library me.toptas.fancyshowcase (not served by any registry here): shows showcase views one after another.
package me.toptas.fancyshowcase;

import java.util.LinkedList;
import java.util.Queue;

public class FancyShowCaseQueue {

    private final Queue<FancyShowCaseView> queue = new LinkedList<>();
    private FancyShowCaseView current;

    public FancyShowCaseQueue add(FancyShowCaseView showCaseView) {
        queue.add(showCaseView);
        return this;
    }

    /** Shows the next view; each one shows the one after it when dismissed. */
    public void show() {
        FancyShowCaseView next = queue.poll();
        if (next == null) return;
        current = next;
        current.onDismissed = this::show;
        current.show();
    }

    public FancyShowCaseView getCurrent() {
        return current;
    }
}
