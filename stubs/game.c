/*
 * Stand-in for the game engine's native side (libgame.so), a host that is not part of this project:
 * each native method of SnsHelper and WeiboHelper logs its name and what it received through
 * android.util.Log (tag "game"), so a run or a test can see it.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *format, ...) {
	char line[4096];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

static void reportText(JNIEnv *env, const char *name, jint snsType, jint status, jstring text) {
	const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : "null";
	report(env, "%s %d %d %s", name, snsType, status, chars);
	if (text) {
		(*env)->ReleaseStringUTFChars(env, text, chars);
	}
}

JNIEXPORT void JNICALL Java_com_dalrotor_sns_SnsHelper_nativeOnLogin(JNIEnv *env, jclass c, jint snsType, jint status) {
	report(env, "nativeOnLogin %d %d", snsType, status);
}

JNIEXPORT void JNICALL Java_com_dalrotor_sns_SnsHelper_nativeOnLogout(JNIEnv *env, jclass c, jint snsType, jint status) {
	report(env, "nativeOnLogout %d %d", snsType, status);
}

JNIEXPORT void JNICALL Java_com_dalrotor_sns_SnsHelper_nativeOnSnsPublish(JNIEnv *env, jclass c, jint snsType, jint status) {
	report(env, "nativeOnSnsPublish %d %d", snsType, status);
}

JNIEXPORT void JNICALL Java_com_dalrotor_sns_SnsHelper_nativeOnFetchProfile(JNIEnv *env, jclass c, jint snsType, jint status, jstring snsUser) {
	reportText(env, "nativeOnFetchProfile", snsType, status, snsUser);
}

JNIEXPORT void JNICALL Java_com_dalrotor_sns_SnsHelper_nativeOnFetchFriends(JNIEnv *env, jclass c, jint snsType, jint status, jobjectArray snsUsers) {
	jclass arrays = (*env)->FindClass(env, "java/util/Arrays");
	jmethodID toString = (*env)->GetStaticMethodID(env, arrays, "toString", "([Ljava/lang/Object;)Ljava/lang/String;");
	jstring text = snsUsers ? (*env)->CallStaticObjectMethod(env, arrays, toString, snsUsers) : NULL;
	reportText(env, "nativeOnFetchFriends", snsType, status, text);
}

JNIEXPORT void JNICALL Java_com_dalrotor_sns_WeiboHelper_nativeOnWeiboPublish(JNIEnv *env, jclass c, jint status) {
	report(env, "nativeOnWeiboPublish %d", status);
}
