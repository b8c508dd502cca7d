// Stand-in for ZXing's EAN-13 writer as the merged TaggedDispatcher names it (format 8 is EAN-13
// there): it hands the contents to the real com.google.zxing.oned.EAN13Writer.
package exporter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.util.EnumMap;

public final class ExportFragment {
    public final int kind;

    public ExportFragment(int kind) {
        this.kind = kind;
    }

    public BitMatrix encode(String contents, int format, EnumMap hints) {
        return new EAN13Writer().encode(contents, BarcodeFormat.EAN_13, 0, 0, hints);
    }
}
