package datasource;

import io.reactivex.Observable;

/** Loads one value for a view model. */
public interface DataSource<T> {
    Observable<T> load();
}
