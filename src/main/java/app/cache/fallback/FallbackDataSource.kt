/*
 * Routes content requests to one of two wrapped data sources. The first call after construction or
 * clear() picks the primary source when allowed, otherwise the fallback; if the primary's first
 * result completes empty, the fallback takes over for that call and every later one. Later calls
 * reuse the chosen source and its stored request data rather than the argument passed in. Paging
 * and auth queries follow the active source, while clear and result limits go to both.
 */
package app.cache.fallback

import com.symerex.client.connect.core.datasources.ContentData
import com.symerex.client.connect.core.datasources.ContentDataSource
import rx.Observable

public open class FallbackDataSource(private val primaryDatasource: ContentDataSource<*>, private val fallbackDataSource: ContentDataSource<*>, private val allowOriginalToBeUsed: Boolean):ContentDataSource<FallbackRequestData>(primaryDatasource.type)
{
    private var activeDataSource = if(allowOriginalToBeUsed) primaryDatasource else fallbackDataSource
    private var firstRequest= true
    private var activeRequestData:Any? = null
    override fun clear() {
        firstRequest = true
        primaryDatasource.clear()
        fallbackDataSource.clear()
    }

    override fun createObservable(requestData:FallbackRequestData?): Observable<ContentData> {
        val originalRequestData =  requestData?.originalRequest
        val fallbackRequestData = requestData?.fallbackRequest
        if(firstRequest) {
            firstRequest = false
            // The source is chosen again here because clear() resets only firstRequest, so a
            // source already switched to the fallback would otherwise stay there.
            activeDataSource = if(allowOriginalToBeUsed) primaryDatasource else fallbackDataSource
            activeRequestData = if(allowOriginalToBeUsed) originalRequestData else fallbackRequestData
            if(activeDataSource === primaryDatasource)
            {
                // Switch to the fallback source when the primary one emits nothing
                return activeDataSource.getData(activeRequestData).switchIfEmpty(Observable.defer {
                    // This runs only when the subscribed primary stream completes without
                    // emitting, and the switch persists for the calls that follow.
                    activeDataSource = fallbackDataSource
                    activeRequestData = requestData?.fallbackRequest
                    activeDataSource.getData(activeRequestData)
                })
            }

        }
        return activeDataSource.getData(activeRequestData)
    }

    override fun hasMoreData(): Boolean {
        return activeDataSource.hasMoreData()
    }

    override fun requiresAuth(): Boolean {
        return activeDataSource.requiresAuth()
    }

    override fun setMaxResults(maxResults: Int) {
        primaryDatasource.maxResults = maxResults
        fallbackDataSource.maxResults = maxResults
    }

    override fun createRequestData(): FallbackRequestData {
        return FallbackRequestData(primaryDatasource.createRequestData(),fallbackDataSource.createRequestData())
    }
}
