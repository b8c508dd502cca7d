// Stand-in for the Facebook SDK's AttributionIdentifiers; none are ever fetched here.
package attribution;

public final class AttributionInfo {
}
