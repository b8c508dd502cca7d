// Stand-in for an appcompat widget interface that R8 left on CallbackDispatcher; no member of it
// is named by the code.
package l;

public interface z0_2 {
}
