/*
 * Stand-in for the game's native library "game" (the cocos2d-x game, which can't be had here).
 * It implements JniTestHelper's native methods; each reports what the game was told through
 * android.util.Log under the tag "game".
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *what)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    if (log == NULL) {
        return;
    }
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i",
            "(Ljava/lang/String;Ljava/lang/String;)I");
    if (info == NULL) {
        return;
    }
    jstring tag = (*env)->NewStringUTF(env, "game");
    jstring msg = (*env)->NewStringUTF(env, what);
    (*env)->CallStaticIntMethod(env, log, info, tag, msg);
}

JNIEXPORT void JNICALL Java_com_km_pirate1_uc_JniTestHelper_exitCC2dGame(JNIEnv *env, jclass cls)
{
    report(env, "exitCC2dGame");
}

JNIEXPORT void JNICALL Java_com_km_pirate1_uc_JniTestHelper_Purchasesuccess(JNIEnv *env, jclass cls)
{
    report(env, "Purchasesuccess");
}

JNIEXPORT void JNICALL Java_com_km_pirate1_uc_JniTestHelper_Purchasefailed(JNIEnv *env, jclass cls)
{
    report(env, "Purchasefailed");
}

JNIEXPORT void JNICALL Java_com_km_pirate1_uc_JniTestHelper_testJavaCall(JNIEnv *env, jclass cls)
{
    report(env, "testJavaCall");
}

JNIEXPORT void JNICALL Java_com_km_pirate1_uc_JniTestHelper_takePhotoFinish(JNIEnv *env, jclass cls,
        jint status)
{
    char what[32];
    snprintf(what, sizeof what, "takePhotoFinish %d", (int) status);
    report(env, what);
}
