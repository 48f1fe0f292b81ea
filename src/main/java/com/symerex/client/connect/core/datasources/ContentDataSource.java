/*
 * Base for content sources. A subclass builds its request with createRequestData and turns a
 * request into an Observable of items, while getData takes an untyped request and casts it. The
 * paging hooks default to a single page, and maxResults is only stored here for subclasses to
 * read.
 */
package com.symerex.client.connect.core.datasources;

import static app.cache.paging.PagingDefaultsKt.DEFAULT_PAGE_LENGTH;

import rx.Observable;

/**
 * A source of content items of one type, fetched with request data of type T.
 */
public abstract class ContentDataSource<T> {
    private final String type;
    private int maxResults = DEFAULT_PAGE_LENGTH;

    public ContentDataSource(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @SuppressWarnings("unchecked")
    public Observable<ContentData> getData(Object request) {
        // T is erased, so this cast checks nothing here. A request of the wrong type fails later,
        // when the subclass uses it as its own type.
        return createObservable((T) request);
    }

    public abstract Observable<ContentData> createObservable(T request);

    public abstract T createRequestData();

    /** Forgets any paging state; a plain source has none. */
    public void clear() {
    }

    /** A plain source serves a single page. */
    public boolean hasMoreData() {
        return false;
    }

    public boolean requiresAuth() {
        return false;
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    public int getMaxResults() {
        return maxResults;
    }
}
