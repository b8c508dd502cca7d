// Stand-in for Google Mobile Ads' latency-reporting holder that the merged ResultsHolder reports
// to; ads never load, so nothing is recorded.
package export;

public final class ExportFragment {
    public final Reporter reporter = new Reporter();

    public static final class Reporter {
        public void zzd(int count, long elapsedMs) {
        }

        public void zze(int count, long elapsedMs, String reason) {
        }
    }
}
