// Stand-in for androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback as the app calls
// it: i() reports that the profile asset is compressed.
package w0;

public interface c_2 {
    void i();
}
