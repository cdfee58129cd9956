/*
 * Stand-in for SharePlus's native recorder core (the maker's binary that captures the game's
 * frames), built as libshareplus.so. It keeps the recorder's state, makes the video and screenshot
 * files in the folder SharePlus hands it, and reports each event back through
 * SharePlus.postEventFromNative as the real core does:
 *   97 started, 98 stopped (width, height, video path), 99 paused, 100 resumed,
 *   101 error (negative code), 113 screenshot (path of the file written).
 * No frames are captured: the video file is left empty and a screenshot is a blank 16x9 frame.
 * The SDK's own screens, drawn by the real core, are one printed line each.
 */
#include <stdio.h>
#include <sys/time.h>
#include <unistd.h>
#include "println.h"

#define EVENT_START 97
#define EVENT_STOP 98
#define EVENT_PAUSE 99
#define EVENT_RESUME 100
#define EVENT_ERROR 101
#define EVENT_SCREENSHOT 113

#define ERROR_RECORDING -1 /* start while recording */
#define ERROR_STATE -2     /* stop, pause or resume while the recorder is not in that state */
#define ERROR_FILE -3      /* the file could not be written in the folder */

static const int heights[] = {360, 480, 720, 1080};

static char folder[1024];
static char videoPath[1100];
static int quality = 2;
static int width, height;
static int recording, paused;
static long long startedAt, pausedAt, pausedTotal, duration;

static long long nowMs(void) {
	struct timeval tv;
	gettimeofday(&tv, NULL);
	return tv.tv_sec * 1000LL + tv.tv_usec / 1000;
}

static long long elapsed(void) {
	return (paused ? pausedAt : nowMs()) - startedAt - pausedTotal;
}

static void post(JNIEnv *env, jobject thiz, int what, int arg1, int arg2, const char *text) {
	jclass clazz = (*env)->GetObjectClass(env, thiz);
	jmethodID method = (*env)->GetStaticMethodID(env, clazz, "postEventFromNative", "(IIILjava/lang/Object;)V");
	(*env)->CallStaticVoidMethod(env, clazz, method, what, arg1, arg2, text ? (*env)->NewStringUTF(env, text) : NULL);
}

static int fail(JNIEnv *env, jobject thiz, int code) {
	post(env, thiz, EVENT_ERROR, code, 0, NULL);
	return code;
}

JNIEXPORT void JNICALL Java_net_qualeren_sdk_shareplus_SharePlus_nativeInit(JNIEnv *env, jobject thiz, jstring dir) {
	const char *text = (*env)->GetStringUTFChars(env, dir, NULL);
	snprintf(folder, sizeof folder, "%s", text);
	(*env)->ReleaseStringUTFChars(env, dir, text);
}

JNIEXPORT jboolean JNICALL Java_net_qualeren_sdk_shareplus_SharePlus_nativeIsEnabled(JNIEnv *env, jobject thiz) {
	return folder[0] && access(folder, W_OK) == 0;
}

JNIEXPORT void JNICALL Java_net_qualeren_sdk_shareplus_SharePlus_nativeSetVideoQuality(JNIEnv *env, jobject thiz, jint level) {
	if (level >= 1 && level <= 4) {
		quality = level;
	}
}

JNIEXPORT jstring JNICALL Java_net_qualeren_sdk_shareplus_SharePlus_nativeGetVideoPath(JNIEnv *env, jobject thiz) {
	return videoPath[0] ? (*env)->NewStringUTF(env, videoPath) : NULL;
}

JNIEXPORT jlong JNICALL Java_net_qualeren_sdk_shareplus_SharePlus_nativeGetVideoTimesMs(JNIEnv *env, jobject thiz) {
	return recording ? elapsed() : duration;
}

JNIEXPORT jint JNICALL Java_net_qualeren_sdk_shareplus_SharePlus_nativeStartRecord(JNIEnv *env, jobject thiz) {
	if (recording) {
		return fail(env, thiz, ERROR_RECORDING);
	}
	startedAt = nowMs();
	snprintf(videoPath, sizeof videoPath, "%s/video_%lld.mp4", folder, startedAt);
	FILE *video = fopen(videoPath, "wb");
	if (video == NULL) {
		videoPath[0] = 0;
		return fail(env, thiz, ERROR_FILE);
	}
	fclose(video);
	height = heights[quality - 1];
	width = height * 16 / 9;
	recording = 1;
	paused = 0;
	pausedTotal = 0;
	post(env, thiz, EVENT_START, width, height, videoPath);
	return 0;
}

JNIEXPORT void JNICALL Java_net_qualeren_sdk_shareplus_SharePlus_nativeStopRecord(JNIEnv *env, jobject thiz) {
	if (!recording) {
		fail(env, thiz, ERROR_STATE);
		return;
	}
	duration = elapsed();
	recording = 0;
	paused = 0;
	post(env, thiz, EVENT_STOP, width, height, videoPath);
}

JNIEXPORT void JNICALL Java_net_qualeren_sdk_shareplus_SharePlus_nativePauseRecord(JNIEnv *env, jobject thiz) {
	if (!recording || paused) {
		fail(env, thiz, ERROR_STATE);
		return;
	}
	pausedAt = nowMs();
	paused = 1;
	post(env, thiz, EVENT_PAUSE, 0, 0, NULL);
}

JNIEXPORT void JNICALL Java_net_qualeren_sdk_shareplus_SharePlus_nativeResumeRecord(JNIEnv *env, jobject thiz) {
	if (!recording || !paused) {
		fail(env, thiz, ERROR_STATE);
		return;
	}
	pausedTotal += nowMs() - pausedAt;
	paused = 0;
	post(env, thiz, EVENT_RESUME, 0, 0, NULL);
}

JNIEXPORT void JNICALL Java_net_qualeren_sdk_shareplus_SharePlus_nativeTakeScreenshot(JNIEnv *env, jobject thiz) {
	char path[1100];
	snprintf(path, sizeof path, "%s/screenshot_%lld.ppm", folder, nowMs());
	FILE *shot = fopen(path, "wb");
	if (shot == NULL) {
		fail(env, thiz, ERROR_FILE);
		return;
	}
	fprintf(shot, "P6\n16 9\n255\n");
	for (int i = 0; i < 16 * 9 * 3; i++) {
		fputc(0, shot);
	}
	fclose(shot);
	post(env, thiz, EVENT_SCREENSHOT, 0, 0, path);
}

JNIEXPORT void JNICALL Java_net_qualeren_sdk_shareplus_SharePlus_nativeShowScreen(JNIEnv *env, jobject thiz, jstring screen) {
	const char *name = (*env)->GetStringUTFChars(env, screen, NULL);
	char line[256];
	snprintf(line, sizeof line, "shareplus: %s screen", name);
	(*env)->ReleaseStringUTFChars(env, screen, name);
	println(env, line);
}
