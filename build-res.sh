#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the support library AARs that
# maven-dependency-plugin copied into target/aar-main (classes into target/classes, res/ kept
# for aapt), unpacks androidx.test:monitor into target/test-classes, then runs Debian's aapt to
# make R.java for the app and each support package, and the resource apk Robolectric loads.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r
unpack() { # aar, classes folder
    local d=$T/aar/$(basename "$1" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        (cd "$d" && jar xf "$OLDPWD/$1")
    fi
    if [ -f "$d/classes.jar" ]; then (cd "$2" && jar xf "$OLDPWD/$d/classes.jar"); fi
}
for a in $T/aar-main/*.aar; do unpack "$a" $T/classes; done
for a in $T/aar-test/*.aar; do unpack "$a" $T/test-classes; done
RES=() PKGS=()
for a in $T/aar-main/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
    -J $T/generated-sources/r -F $T/resources.ap_
