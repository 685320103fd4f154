package androidx.databinding;

/**
 * The binding component interface (normally generated): it would carry getters for instance
 * binding adapters; the app's layouts use none, so it is empty.
 */
public interface DataBindingComponent {
}
