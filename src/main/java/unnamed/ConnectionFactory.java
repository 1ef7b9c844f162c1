/*
 * Creates data sources, either default or from request data and options.
 */
package unnamed;

public interface ConnectionFactory {
	DataSourceInterface createDefault();
	DataSourceInterface create(RequestData requestData, RequestOptions2 locationProvider);
}
