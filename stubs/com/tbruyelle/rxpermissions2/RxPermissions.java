// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: only created by the app, never asked.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.Fragment;

public class RxPermissions {
    public RxPermissions(Fragment fragment) {
    }
}
