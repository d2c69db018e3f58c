// Stand-in for the ButterflyMX intercom SDK's dependency provider, which can't run here.
package optional

class ButterflyMXDependencyProviderImpl
