/*
 * A no-argument action with no result, run by ViewCommand.execute.
 */
package app.binding.command;

/**
 * The action a {@link app.lib.mvvm.binding.command.ViewCommand} runs.
 */
public interface ActionCallable {
    void call();
}
