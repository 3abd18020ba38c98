#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied into target/aar, puts their
# classes on the class paths, and makes R and the resource package with Debian's aapt.
# Arguments: project dir, build dir.
set -euo pipefail
project=$1
build=$2
aars=$build/aar

unpack() { # aar folder, classes folder
    for aar in "$1"/*.aar; do
        dir=$1/x/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" "$2"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$2"
        fi
    done
}
unpack "$aars/main" "$build/classes"
if [ -d "$aars/test" ]; then
    unpack "$aars/test" "$build/test-classes"
fi

x=$aars/main/x
mkdir -p "$build/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$project/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$project/src/main/res" \
    -S "$x/com.android.support.support-compat-28.0.0/res" \
    -S "$x/com.android.support.coordinatorlayout-28.0.0/res" \
    -S "$x/com.android.support.recyclerview-v7-28.0.0/res" \
    -A "$project/src/main/assets" --custom-package com.dalsalin.guessing \
    --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview \
    -J "$build/generated-sources/r" -F "$build/resources.ap_"
