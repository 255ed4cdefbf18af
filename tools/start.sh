#!/usr/bin/env bash
# Starts the app under Robolectric (see src/test/java/com/hjq/demo/start/LaunchApp.java):
# builds it, then runs the launcher activity, prints what it shows and writes target/screenshots/launch.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -DskipTests test-compile dependency:build-classpath \
  -Dmdep.outputFile=target/test.cp -Dmdep.includeScope=test -Dmdep.excludeTypes=aar
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED "$@" \
  -cp "target/test-classes:target/classes:$(cat target/test.cp)" com.hjq.demo.start.LaunchApp
