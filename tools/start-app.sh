#!/bin/bash
# Starts the road-data stand-in server from stubs/, then the app under Robolectric (AppStart):
# PSApplication, then the activity (MainActivity unless named), with intent extras "k=v,k=v",
# then the choices "spinnerId=item,drawerId=open"; APP_LANG=en for an English device and app.
# Usage: [APP_LANG=en] tools/start-app.sh [ActivityName] [extras] [choices]
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${ROAD_DATA_PORT:-8089}
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp target/classes:$(cat target/classpath.txt) roaddata.RoadDataServer "$PORT" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for i in $(seq 50); do (echo > /dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done
mvn -B -q surefire:test -Dtest=AppStart -Droaddata.base=http://127.0.0.1:$PORT/ \
    -Dapp.activity="${1:-MainActivity}" -Dapp.extras="${2:-}" -Dapp.pick="${3:-}" ${APP_LANG:+-Dapp.lang=$APP_LANG}
