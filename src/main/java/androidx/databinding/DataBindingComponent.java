package androidx.databinding;

/**
 * Generated per app: the app has no binding adapters of its own, so it holds none.
 */
public interface DataBindingComponent {
}
