// Stand-in for the maker's security wrapper (com.middleware.security.wrapper), whose work is done
// in the native kwsgmain library; the app only keeps a reference to it.
package com.middleware.security.wrapper;

public interface IKSecurityBase {
}
