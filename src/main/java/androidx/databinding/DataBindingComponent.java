package androidx.databinding;

/**
 * The app's binding component (data binding generates it empty: no binding adapter of the app is an
 * instance method).
 */
public interface DataBindingComponent {
}
