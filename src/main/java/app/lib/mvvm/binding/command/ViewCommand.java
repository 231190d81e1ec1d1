/*
 * Wraps an ActionCallable so a binding can hold it as a view command; execute runs the action and
 * does nothing when the action is null.
 */
package app.lib.mvvm.binding.command;

import app.binding.command.ActionCallable;

/**
 * A command a binding attaches to a view (AdStatistics.bindCommand): running it calls its action.
 */
public class ViewCommand<T> {
    public final ActionCallable action;

    public ViewCommand(ActionCallable action) {
        this.action = action;
    }

    public void execute() {
        if (action != null) {
            action.call();
        }
    }
}
