// Stand-in for a Google Mobile Ads callback interface taking a string (shrunk to d3.c_2).
package d3;

public interface c_2 {
    boolean zza(String value);
}
