#!/usr/bin/env bash
# Starts the app on Robolectric: ./run.sh [activity class]; commands come from stdin (README).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q test-compile </dev/null
mvn -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/runner.classpath </dev/null >/dev/null
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/runner.classpath)" com.belrito.runner.AppRunner "$@"
