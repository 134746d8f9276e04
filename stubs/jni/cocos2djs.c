/* Stand-in for the Cocos2d-x engine's native side (the engine is not rebuilt): a debug build that hands
   the native results to the game's scripts as a JS call of the same name. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void call_script(JNIEnv *env, const char *name, jstring first, jstring second) {
    const char *a = (*env)->GetStringUTFChars(env, first, NULL);
    const char *b = second ? (*env)->GetStringUTFChars(env, second, NULL) : NULL;
    size_t size = strlen(name) + strlen(a) + (b ? strlen(b) : 0) + 16;
    char *script = malloc(size);
    if (b) snprintf(script, size, "%s(\"%s\", \"%s\")", name, a, b);
    else snprintf(script, size, "%s(\"%s\")", name, a);
    jclass bridge = (*env)->FindClass(env, "org/cocos2dx/lib/Cocos2dxJavascriptJavaBridge");
    jmethodID eval = (*env)->GetStaticMethodID(env, bridge, "evalString", "(Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, bridge, eval, (*env)->NewStringUTF(env, script));
    free(script);
    (*env)->ReleaseStringUTFChars(env, first, a);
    if (b) (*env)->ReleaseStringUTFChars(env, second, b);
}

JNIEXPORT jboolean JNICALL Java_org_cocos2dx_javascript_AppActivity_nativeIsDebug(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_org_cocos2dx_javascript_AppActivity_DownloadFileResult(JNIEnv *env, jclass cls, jstring url, jstring path) {
    call_script(env, "DownloadFileResult", url, path);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_javascript_AppActivity_ClipImageResult(JNIEnv *env, jclass cls, jstring path) {
    call_script(env, "ClipImageResult", path, NULL);
}
