/*
 * Combines several provider interfaces into one type, declaring no members of its own.
 */
package common;

public interface ResourceAttributesProvider extends CallHandlers.Provider, TraceSettings.Provider, DatadogInterceptor.Provider, DnsStartProvider, CallEndProvider, SecureConnectProvider {
}
