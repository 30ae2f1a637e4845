package com.telterio.navation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission helpers. Each check returns true only if every listed permission is granted.
 * Each request method always issues the request, and the result arrives in the activity's
 * onRequestPermissionsResult under the code passed in.
 */
public class PermationChake
{
    //READ_EXTERNAL_STORAGE
    public boolean isReadStorageAllowed(Context app) {
        // Both read and write storage must be granted for true.
        int readResult = ContextCompat.checkSelfPermission(app, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeResult = ContextCompat.checkSelfPermission(app, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //If permission is granted returning true
        if (readResult == PackageManager.PERMISSION_GRANTED&&writeResult==PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

    //Requesting permission
    public void requestAllPermationPermission(Activity app, int STORAGE_PERMISSION_CODE) {

        // The rationale checks have empty bodies and do not change what is requested.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(app, Manifest.permission.READ_EXTERNAL_STORAGE)&&!ActivityCompat.shouldShowRequestPermissionRationale(app, Manifest.permission.CAMERA)&&ActivityCompat.shouldShowRequestPermissionRationale(app, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(app, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    //READ_EXTERNAL_STORAGE, CAMERA and WRITE_EXTERNAL_STORAGE
    public boolean isAllPermationAllowed(Context app) {
        // All three must be granted. Any one missing returns false.
        int readResult = ContextCompat.checkSelfPermission(app, Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(app, Manifest.permission.CAMERA);
        int writeResult = ContextCompat.checkSelfPermission(app, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //If permission is granted returning true
        if (readResult == PackageManager.PERMISSION_GRANTED&&cameraResult==PackageManager.PERMISSION_GRANTED&&writeResult==PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }
    //CALL_PHONE and PROCESS_OUTGOING_CALLS
    public boolean isCellPhone(Context app) {
        int callResult = ContextCompat.checkSelfPermission(app, Manifest.permission.CALL_PHONE);
        int outgoingResult = ContextCompat.checkSelfPermission(app, Manifest.permission.PROCESS_OUTGOING_CALLS);
        //If permission is granted returning true
        if (callResult == PackageManager.PERMISSION_GRANTED&&outgoingResult==PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }
    //check permation
    public void requestCellphone(Activity app, int CELL_STATE_PERMISSION_CODE) {

        // The rationale check has an empty body, so both call permissions are always requested.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(app, Manifest.permission.CALL_PHONE)&&ActivityCompat.shouldShowRequestPermissionRationale(app, Manifest.permission.PROCESS_OUTGOING_CALLS)) {
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(app, new String[]{Manifest.permission.CALL_PHONE,Manifest.permission.PROCESS_OUTGOING_CALLS}, CELL_STATE_PERMISSION_CODE);
    }
    //REQUEST_ACCOUNT
    public boolean isAccount(Context app) {
        int result = ContextCompat.checkSelfPermission(app, Manifest.permission.GET_ACCOUNTS);
        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }
    //REQUEST_ACCOUNT
    public void requestAccount(Activity app, int ACCOUNT) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(app, Manifest.permission.GET_ACCOUNTS)) {
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(app, new String[]{Manifest.permission.GET_ACCOUNTS}, ACCOUNT);
    }
    //CAMERA
    public boolean isCameraAllowed(Context app) {
        int result = ContextCompat.checkSelfPermission(app, Manifest.permission.CAMERA);
        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }
    //CAMERA
    public void requestCameraPermission(Activity app, int CAMERA) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(app, Manifest.permission.CAMERA)) {
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(app, new String[]{Manifest.permission.CAMERA}, CAMERA);
    }
}
