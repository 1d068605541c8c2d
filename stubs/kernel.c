/*
 * Stand-in for the game's native WIPI kernel, which can't be had here. It defines every native
 * method of CletEntry and CarrierFuncActivity.nativeResultMTX, logs each call with its arguments
 * through android.util.Log under the tag "WIPIKernel", returns 0 from nativeInitDisplay and does
 * nothing else: no game runs.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *fmt, ...)
{
    char msg[1024];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i",
            "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "WIPIKernel"),
            (*env)->NewStringUTF(env, msg));
}

/* A Java string as C text for the log, "null" for null; release it with done(). */
static const char *text(JNIEnv *env, jstring s)
{
    return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

static void done(JNIEnv *env, jstring s, const char *c)
{
    if (s)
        (*env)->ReleaseStringUTFChars(env, s, c);
}

#define LOGGED(name) \
    JNIEXPORT void JNICALL Java_co_kr_renmelor_CletEntry_##name(JNIEnv *env, jobject self) \
    { say(env, #name); }

LOGGED(nativeInitKernel)
LOGGED(nativeDestroyApp)
LOGGED(nativePauseApp)
LOGGED(nativeResumeApp)
LOGGED(nativeFocusLost)
LOGGED(nativeFocusGained)
LOGGED(nativeStartApp)
LOGGED(nativeLoop)
LOGGED(nativeDestroyTexture)

JNIEXPORT void JNICALL Java_co_kr_renmelor_CletEntry_nativeTouchHandleEvent(JNIEnv *env,
        jobject self, jint type, jint x, jint y, jint id)
{
    say(env, "nativeTouchHandleEvent %d %d %d %d", type, x, y, id);
}

JNIEXPORT void JNICALL Java_co_kr_renmelor_CletEntry_nativeKeyHandleEvent(JNIEnv *env,
        jobject self, jint type, jint key, jint id)
{
    say(env, "nativeKeyHandleEvent %d %d %d", type, key, id);
}

JNIEXPORT jint JNICALL Java_co_kr_renmelor_CletEntry_nativeInitDisplay(JNIEnv *env,
        jobject self, jint screen_width, jint screen_height, jint red, jint green, jint blue,
        jint alpha, jint dest_width, jint dest_height, jint margin_x, jint margin_y,
        jint wipi_color_type, jfloat magnification, jint filter_type, jint view_mode,
        jint sublayer_exist, jint sublayer_type)
{
    say(env, "nativeInitDisplay %d %d %d %d %d %d %d %d %d %d %d %g %d %d %d %d",
            screen_width, screen_height, red, green, blue, alpha, dest_width, dest_height,
            margin_x, margin_y, wipi_color_type, magnification, filter_type, view_mode,
            sublayer_exist, sublayer_type);
    return 0;
}

JNIEXPORT void JNICALL Java_co_kr_renmelor_CletEntry_nativeInitFileStorage(JNIEnv *env,
        jobject self, jstring internal_path, jstring external_path)
{
    const char *internal = text(env, internal_path), *external = text(env, external_path);
    say(env, "nativeInitFileStorage %s %s", internal, external);
    done(env, internal_path, internal);
    done(env, external_path, external);
}

JNIEXPORT void JNICALL Java_co_kr_renmelor_CletEntry_nativeInitVFS(JNIEnv *env, jobject self,
        jobject fd, jlong start_offset, jlong length)
{
    say(env, "nativeInitVFS %s %lld %lld", fd ? "fd" : "null", (long long) start_offset,
            (long long) length);
}

JNIEXPORT void JNICALL Java_co_kr_renmelor_CletEntry_nativeInitAudioConfiguration(JNIEnv *env,
        jobject self, jlong thread_id)
{
    say(env, "nativeInitAudioConfiguration %lld", (long long) thread_id);
}

JNIEXPORT void JNICALL Java_co_kr_renmelor_mtx_CarrierFuncActivity_nativeResultMTX(JNIEnv *env,
        jobject self, jstring content_id, jint midas_code, jint carrier_code)
{
    const char *content = text(env, content_id);
    say(env, "nativeResultMTX %s %d %d", content, midas_code, carrier_code);
    done(env, content_id, content);
}
