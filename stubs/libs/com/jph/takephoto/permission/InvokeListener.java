// Stand-in for TakePhoto (jph): asked before every TakePhoto call whether the permissions it needs are there.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
