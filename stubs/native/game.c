/*
 * Stand-in for the game's native side (the cocos2d-x engine and its scripts), built as libgame.so.
 * It implements PlatformHelper's native callbacks by printing one line each, which is what the
 * game's scripts would receive:
 *   login <result> <username> <userId> <token> [keys...]
 *   logout
 *   script <handler> <json>
 */
#include <stdio.h>
#include <string.h>
#include "println.h"

static void appendString(JNIEnv *env, char *line, size_t size, jstring value) {
	const char *text = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
	size_t used = strlen(line);
	snprintf(line + used, size - used, " %s", text ? text : "null");
	if (text) {
		(*env)->ReleaseStringUTFChars(env, value, text);
	}
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_PlatformHelper_nativeLoginCallback(JNIEnv *env, jclass clazz,
		jint result, jstring username, jstring userId, jstring token, jobjectArray keys) {
	char line[4096];
	snprintf(line, sizeof line, "login %d", (int) result);
	appendString(env, line, sizeof line, username);
	appendString(env, line, sizeof line, userId);
	appendString(env, line, sizeof line, token);
	jsize count = keys ? (*env)->GetArrayLength(env, keys) : 0;
	for (jsize i = 0; i < count; i++) {
		appendString(env, line, sizeof line, (jstring) (*env)->GetObjectArrayElement(env, keys, i));
	}
	println(env, line);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_PlatformHelper_nativeLogoutCallback(JNIEnv *env, jclass clazz) {
	println(env, "logout");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_PlatformHelper_nativeCallScriptFunc(JNIEnv *env, jclass clazz,
		jint handler, jstring json) {
	char line[4096];
	snprintf(line, sizeof line, "script %d", (int) handler);
	appendString(env, line, sizeof line, json);
	println(env, line);
}
