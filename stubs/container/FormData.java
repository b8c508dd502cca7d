// Stand-in for Firebase components' ComponentContainer (named FormData here); no member is used.
package container;

public interface FormData {
}
