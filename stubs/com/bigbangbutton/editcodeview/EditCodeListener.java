// Stand-in for EditCodeView (com.bigbangbutton.editcodeview.EditCodeListener): told the code once every digit is typed.
package com.bigbangbutton.editcodeview;

public interface EditCodeListener {
    void onCodeReady(String code);
}
