package androidx.databinding;

/**
 * Written in place of the data binding compiler's output: the app declares no binding adapters
 * that need an instance, so the component is empty.
 */
public interface DataBindingComponent {
}
